/*
 * Declares the four game-server endpoints as Retrofit calls, each keyed by the user id in its
 * path. Two POSTs send a JSON request body: game config for a comma-joined id list, and a video
 * reward report. Two GETs take their paging values from a query map: balance records and orders.
 */
package com.brimevia.gameservice.service.game;

import com.brimevia.gameservice.service.game.pojo.GameConfig;
import com.brimevia.gameservice.service.game.request.GameIdListRequest;
import com.brimevia.gameservice.service.game.request.SubGameRequest;
import com.brimevia.gameservice.service.game.response.BalanceRecordsResponse;
import com.brimevia.gameservice.service.game.response.OrdersResponse;
import com.brimevia.gameservice.service.game.response.PlayVideoChestResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import java.util.Map;

/**
 * Package-private, so callers reach these endpoints through GameService; the leading slash in each
 * path makes it resolve from the host root of the base URL.
 */
interface GameApi {

  /**
   * 获取游戏配置
   * 支持批量
   */
  @POST(value = "/game/{userId}")
  Call<GameConfig> fetchGameConfig(@Path(value = "userId") String userId,@Body GameIdListRequest request);

  /**
   * 上传视频奖励
   */
  @POST(value = "/game/video_reward/{user_id}")
  Call<PlayVideoChestResponse> reportVideoReward(@Path(value = "user_id") String userId, @Body SubGameRequest request);

  /**
   * 获取金币记录
   */
  @GET(value = "/balance/{user_id}")
  Call<BalanceRecordsResponse> getBalance(@Path(value = "user_id") String userId,@QueryMap Map<String, Object> params);

  @GET(value = "/order/{user_id}")
  Call<OrdersResponse> getOrders(@Path(value = "user_id") String userId,@QueryMap Map<String,String> params);

}
