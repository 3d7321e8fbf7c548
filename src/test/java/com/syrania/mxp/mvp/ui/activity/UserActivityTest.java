/*
 * Drives UserActivity in Robolectric against the AppTestCase test server. It checks that the user
 * list loads a first page of ten, adds a page when scrolled to its end, and on refresh swaps in a
 * fresh first page. After a refresh, the page after id 10 is the one kept from before, not the
 * server's new answer. login() reads a row's name after scrolling it into view.
 */
package com.syrania.mxp.mvp.ui.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syrania.mxp.AppTestCase;
import com.syrania.mxp.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UserActivityTest extends AppTestCase {

    /** User list: first page, more after the last id, pull-to-refresh reloads; a kept page is served again without a request. */
    @Test
    public void usersPagedRefreshedAndCached() throws Exception {
        UserActivity activity = Robolectric.buildActivity(UserActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The first page is ten rows, and row 0 is xiaoming from the server's answer before any is
        // set here.
        waitFor(() -> list.getAdapter().getItemCount() >= 10);
        assertEquals("xiaoming", login(list, 0));
        // Scrolling far past the end reaches the last row, which asks for the next page and brings
        // the count to 20.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("zhoujie", login(list, 10));
        // Builds a 25-user array, ids 1 to 25 with logins user1 to user25, e.g.
        // [{"id":1,"login":"user1"},{"id":2,"login":"user2"},...], as the new users answer.
        StringBuilder renamed = new StringBuilder("[");
        for (int id = 1; id <= 25; id++) {
            renamed.append(id > 1 ? "," : "").append("{\"id\":").append(id).append(",\"login\":\"user").append(id).append("\"}");
        }
        server.answer("users", renamed.append("]").toString());
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipeRefreshLayout);
        list.scrollToPosition(0);
        activity.onRefresh();
        // onRefresh must set the refreshing state at once, before any answer arrives.
        assertTrue(refresh.isRefreshing());
        waitFor(() -> "user1".equals(login(list, 0)) && !refresh.isRefreshing());
        // Only the new first page is kept: 10 of the 25 users, not 20 rows.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // Row 10 is zhoujie again, not user11, so the page after id 10 was served from what was
        // kept and not from the new answer.
        assertEquals("zhoujie", login(list, 10));
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 25);
        // The third page does come from the new answer: users 21 to 25 make 25 rows.
        assertEquals("user21", login(list, 20));
    }

    private String login(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idleFor(50);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Gives null when the row is not laid out, so the waitFor conditions built on it keep
        // failing instead of throwing.
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.tv_name)).getText().toString();
    }
}
