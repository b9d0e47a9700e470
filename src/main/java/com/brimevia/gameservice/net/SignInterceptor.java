package com.brimevia.gameservice.net;

import c.aa;
import c.ac;
import c.t;
import c.u;

import com.brimevia.gameservice.app.AppInfo;

import java.io.IOException;

public class SignInterceptor implements u {

  @Override
  public ac intercept(u.a_2 chain) throws IOException {
    aa request = chain.a();
    request = addAccessKey(request);
    //添加头信息
    request = request.e().b("Client-Name", AppInfo.getInstance().getUserId())
        .b("Client-Version", "1.0").a();
    return chain.a(request);
  }

  private aa addAccessKey(aa request) {
    t.a_2 hb = request.a().o();
    if (!request.b().toUpperCase().equals("GET")) {
      try {
        String token = new String(org.apache.a.a.a.a_2.a(org.apache.a.a.b.a_2.b("ATX")));
        d.c_2 c = new d.c_2();
        request.d().a(c);
        String body = c.p();
        hb.a("accesskey", new String(org.apache.a.a.a.a_2.a(org.apache.a.a.b.a_2.b(body + token))));
      } catch (IOException e) {
      }
    }
    t headers = hb.c();
    return request.e().a(headers).a();
  }
}
