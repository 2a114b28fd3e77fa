/*
 * Exercises the network layer directly against local HTTP servers. It covers the remote config
 * load, WeatherApi's cached and uncached requests, and how a body that is not JSON is handled.
 * Callbacks fill a holder, and Screens.waitFor or Answer.await runs the main looper until the
 * holder is set, failing after 10 seconds.
 */
package com.elvitro.tqyt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elvitro.tqyt.bean.AirBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import ads.AdManager;
import app.common.RequestConfig;
import app.common.WeatherApi;
import http.ConfigCallback;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A one-slot array lets the anonymous callback hand its result to the test, since a callback
     * cannot assign a local.
     */
    private final Object[] answer = new Object[1];

    /**
     * Builds a request with version v63 for one city; the response type is left unset.
     */
    private static RequestConfig nowRequest(String url, String city) {
        Map<String, Object> params = new HashMap<>();
        params.put("version", "v63");
        params.put("city", city);
        return new RequestConfig.RequestConfigBuilder().withParams(params).withUrl(url).build();
    }

    @Test
    public void remoteConfigPointsTheEndpointsAtTheServer() {
        // onError leaves the slot empty, so a failed load shows up as the wait timing out.
        AdManager.getInstance().loadConfig(app, new ConfigCallback() {
            @Override
            public void onSuccess(Object object) {
                answer[0] = object;
            }

            @Override
            public void onError(String error) {
            }
        });
        Screens.waitFor("config", () -> answer[0] != null);
        Map<?, ?> config = (Map<?, ?>) answer[0];
        assertEquals("http://config.example/api", config.get("TQ_REAL_TIME_API"));
        assertEquals("http://config.example/aqi/rank", config.get("TQ_RANK_API"));
    }

    @Test
    public void aFailedRequestAnswersFromTheLastGoodResponseElseReportsTheNetwork() throws Exception {
        // Serves from the app's assets directory on a fixed port, 18080, so the URL is known up
        // front.
        StubServer server = new StubServer("src/main/assets");
        server.listen(18080);
        String url = "http://localhost:18080/api";
        Screens.Answer fresh = new Screens.Answer();
        WeatherApi.requestWeatherFromCache(app, nowRequest(url, "西安"), fresh);
        String body = (String) fresh.await();
        // Today's date in the body shows that this is the answer for the current day.
        assertTrue(body, body.contains("\"city\":\"西安\"") && body.contains("\"date\":\"" + LocalDate.now() + "\""));
        // With the server down, the cached request below can only answer from what the first call
        // stored.
        server.stop();

        Screens.Answer cached = new Screens.Answer();
        WeatherApi.requestWeatherFromCache(app, nowRequest(url, "西安"), cached);
        // The cached answer is the identical body.
        assertEquals(body, cached.await());

        Screens.Answer failed = new Screens.Answer();
        // 长沙 was never fetched, and requestWeather is used instead of the cached call. Nothing
        // stored can answer, so the network error comes back.
        WeatherApi.requestWeather(app, nowRequest(url, "长沙"), failed);
        assertEquals("error: 网络异常，请检查网络设置", failed.await());
    }

    @Test
    public void aPageThatIsNoJsonIsReportedAsAFailure() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below.
        HttpServer page = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        page.createContext("/", exchange -> {
            byte[] body = "<html>busy</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        page.start();
        RequestConfig request = nowRequest("http://localhost:" + page.getAddress().getPort() + "/api", "西安");
        // Asking for AirBean makes the client parse the HTML, which fails and is reported as a
        // failure to get data.
        request.setResponseType(AirBean.class);
        Screens.Answer failed = new Screens.Answer();
        WeatherApi.requestWeather(app, request, failed);
        assertEquals("error: 获取数据失败", failed.await());
        page.stop(0);
    }
}
