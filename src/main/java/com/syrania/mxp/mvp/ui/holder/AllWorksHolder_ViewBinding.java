/*
 * Binds AllWorksHolder's rounded image field to the riv_image view found in the source view, and
 * clears that field again in unbind. A missing id, or a view of another type, makes the
 * constructor throw.
 */
package com.syrania.mxp.mvp.ui.holder;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrania.mxp.R;
import com.syrania.mxp.mvp.ui.widget.RoundImageView;

public class AllWorksHolder_ViewBinding implements Unbinder {
  private AllWorksHolder target;

  @UiThread
  public AllWorksHolder_ViewBinding(AllWorksHolder target, View source) {
    this.target = target;

    target.mRivImage = Utils.findRequiredViewAsType(source, R.id.riv_image, "field 'mRivImage'", RoundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllWorksHolder target = this.target;
    // The target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRivImage = null;
  }
}
