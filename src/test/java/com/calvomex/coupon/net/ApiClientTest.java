/*
 * Points ApiClient at a MockWebServer for each test and puts the run's backend URL back
 * afterwards. The tests check the query parameters every request carries, and that an encoded body
 * decodes to the same response as plain JSON. Each call blocks on the first emission and then
 * takes the request the server recorded for it.
 */
package com.calvomex.coupon.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import com.calvomex.coupon.bean.Tip;
import com.calvomex.coupon.bean.User;
import com.calvomex.coupon.ui.App;
import com.calvomex.coupon.utils.CommonUtils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.calvomex.coupon.AppRunner;

/** Calls through ApiClient's services, pointed by the setting at a local server. */
@RunWith(AppRunner.class)
public class ApiClientTest {

    private static final String JSON = "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"title\":\"q1\"}]}";

    private final MockWebServer server = new MockWebServer();
    /**
     * Read when the test instance is built, before setUp changes the property, so tearDown can
     * restore the stub backend's URL.
     */
    private final String backend = System.getProperty(ApiClient.BASE_URL_PROPERTY);

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.setProperty(ApiClient.BASE_URL_PROPERTY, backend);
        server.shutdown();
    }

    /** MD5 as the server reads it: 32 hex digits. */
    private static String md5(String text) throws Exception {
        // BigInteger drops leading zeros and %032x pads them back; a digest that begins with byte
        // 0x0a would otherwise print only 31 digits.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes())));
    }

    private HttpUrl call() throws Exception {
        ApiClient.getInstance().createApiService().getTips().blockingFirst();
        return server.takeRequest().getRequestUrl();
    }

    @Test
    public void requestsCarryTheSignedParametersAndUidOnlyWithAUser() throws Exception {
        App.getInstance().user = null;
        // Two replies are queued, and each loop pass queues one more, so there are 102 replies for
        // 102 calls and the last queued one answers the final uid call.
        server.enqueue(new MockResponse().setBody(JSON));
        server.enqueue(new MockResponse().setBody(JSON));

        HttpUrl url = call();
        assertEquals("/fen/api/tao/v1/tip", url.encodedPath());
        String deviceId = url.queryParameter("deviceId");
        String time = url.queryParameter("time");
        assertEquals(CommonUtils.getDeviceId(), deviceId);
        assertEquals("Android", url.queryParameter("os"));
        assertEquals("1.0.0", url.queryParameter("version"));
        assertEquals("com.calvomex.coupon", url.queryParameter("pk"));
        assertEquals("huawei", url.queryParameter("channel"));
        // Recomputed from the request's own deviceId and time, so the check holds for whatever
        // time the client sent.
        assertEquals(md5(md5(deviceId) + md5(time) + time),
                url.queryParameter("sign"));
        // With no user, the parameter is left out altogether rather than sent empty.
        assertNull(url.queryParameter("uid"));
        // call after call (some times' MD5s start with a zero), the sign is the full 32-digit MD5
        for (int i = 0; i < 100; i++) {
            server.enqueue(new MockResponse().setBody(JSON));
            HttpUrl signed = call();
            String t = signed.queryParameter("time");
            assertEquals(md5(md5(deviceId) + md5(t) + t), signed.queryParameter("sign"));
        }

        User user = new User();
        user.uid = "u42";
        App.getInstance().user = user;
        assertEquals("u42", call().queryParameter("uid"));
    }

    @Test
    public void plainAndEncodedBodiesGiveTheSameResponse() throws Exception {
        String prefix = "0123456789abcdef0123456789abcdef";
        // The suffix is as many 9s as the decimal text of prefix.hashCode() has characters, a
        // minus sign included.
        String suffix = "99999999999".substring(0, String.valueOf(prefix.hashCode()).length());
        // The encoded body wraps the Base64 of the same JSON between the 32-character prefix and
        // that suffix.
        String encoded = prefix + Base64.encodeToString(JSON.getBytes(), Base64.NO_WRAP) + suffix;
        server.enqueue(new MockResponse().setBody(JSON));
        server.enqueue(new MockResponse().setBody(encoded));

        ApiService api = ApiClient.getInstance().createApiService();
        Response<List<Tip>> plain = api.getTips().blockingFirst();
        Response<List<Tip>> decoded = api.getTips().blockingFirst();
        // Equal code, msg and first title show that the second body decoded to the same Response
        // as the plain one.
        assertEquals(200, decoded.code);
        assertEquals(plain.msg, decoded.msg);
        assertEquals(plain.data.get(0).title, decoded.data.get(0).title);
    }
}
