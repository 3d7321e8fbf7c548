/*
 * Checks that app startup builds the framework's component from the manifest Application, and that
 * the Retrofit client it gives out reaches the test server, logs through Timber and serializes
 * with the configured Gson.
 */
package com.syrania.mxp.app;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.squareup.leakcanary.RefWatcher;
import com.syrania.mxp.AppTestCase;
import com.syrania.mxp.app.utils.Router;
import com.syrania.mxp.mvp.model.api.service.ApiService;

import org.junit.Test;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends AppTestCase {

    /** App start: the manifest's Application builds the framework's component, LeakCanary's RefWatcher in its extras. */
    @Test
    public void startBuildsComponent() {
        assertTrue(app instanceof MyApplication);
        AppComponent component = ArmsUtils.obtainAppComponentFromContext(app);
        assertSame(app, component.application());
        assertSame(RefWatcher.DISABLED, component.extras().get(RefWatcher.class.getName()));
    }

    /** Configuration: base url, GlobalHttpHandler and NetworkHandler in the client, scalars for String, Gson options. */
    @Test
    public void clientConfiguration() {
        // logs() plants its tree here, before the request, so the request and response lines the
        // client logs while it runs are captured.
        List<String> logs = logs();
        AppComponent component = ArmsUtils.obtainAppComponentFromContext(app);
        ApiService api = component.repositoryManager().obtainRetrofitService(ApiService.class);
        GlobalConfiguration.apiPath = "api/ini_loading";
        GlobalConfiguration.action = "";
        // Router.params() reads apiPath and action from GlobalConfiguration, so both are set just
        // above; sign() is then computed over the map and added last.
        Map<String, String> params = Router.params();
        params.put("sign", Router.sign());
        String text = api.getText(params).blockingFirst();
        // The body arrives as a raw String, which needs the scalars converter, and the whole body
        // also appears as one log line.
        assertTrue(text, text.startsWith("{\"shb\""));
        assertTrue(logs.contains(text));
        // The logged request line starts with GlobalConfiguration.BASE_URL and carries the 200
        // status.
        assertTrue(logs.toString(), logs.stream().anyMatch(m -> m.startsWith("GET " + GlobalConfiguration.BASE_URL + "index.php?") && m.contains("-> 200")));

        // Null values are written rather than dropped. A map with a non-string key is written as
        // an array of [key, value] pairs, so key [1] with value 2 gives [[[1],2]].
        assertEquals("{\"a\":null}", component.gson().toJson(Collections.singletonMap("a", null)));
        assertEquals("[[[1],2]]", component.gson().toJson(Collections.singletonMap(Collections.singletonList(1), 2)));
    }
}
