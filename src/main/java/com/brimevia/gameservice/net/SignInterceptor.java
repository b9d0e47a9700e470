/*
 * Signs each outgoing request: any method other than GET gets an accesskey query parameter, made
 * from the MD5 hex of the body text followed by the MD5 hex of a fixed string. Every request then
 * gets the Client-Name header from AppInfo and a fixed Client-Version header.
 */
package com.brimevia.gameservice.net;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.brimevia.gameservice.app.AppInfo;

import okio.Buffer;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

import java.io.IOException;

public class SignInterceptor implements Interceptor {

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Request request = chain.request();
    request = addAccessKey(request);
    //添加头信息
    request = request.newBuilder().addHeader("Client-Name", AppInfo.getInstance().getClientName())
        .addHeader("Client-Version", "1.0").build();
    return chain.proceed(request);
  }

  private Request addAccessKey(Request request) {
    HttpUrl.Builder hb = request.url().newBuilder();
    // GET requests are left unsigned; their URL is rebuilt unchanged.
    if (!request.method().toUpperCase().equals("GET")) {
      try {
        String token = new String(Hex.encodeHex(DigestUtils.md5("ATX")));
        Buffer buffer = new Buffer();
        request.body().writeTo(buffer);
        String body = buffer.readUtf8();
        // The digest is a lower-case 32-character hex string; if reading the body throws, the
        // parameter is left off.
        hb.addQueryParameter("accesskey", new String(Hex.encodeHex(DigestUtils.md5(body + token))));
      } catch (IOException e) {
      }
    }
    HttpUrl url = hb.build();
    return request.newBuilder().url(url).build();
  }
}
