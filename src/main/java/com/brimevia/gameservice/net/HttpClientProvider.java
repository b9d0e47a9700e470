package com.brimevia.gameservice.net;

import c.x;

import java.util.concurrent.TimeUnit;

public class HttpClientProvider {
  private static x client;
  public static x getClient() {
    if (client == null) {
      x.a_2 builder = new x.a_2()
          .b(30, TimeUnit.SECONDS)
          .a(10, TimeUnit.SECONDS)
          .a(new SignInterceptor());
      c.b.a_2 loggingInterceptor = new c.b.a_2();
      loggingInterceptor.a(c.b.a_2.a_3.BODY);
      builder.a(loggingInterceptor);
      client = builder.a();
    }
    return client;
  }
}
