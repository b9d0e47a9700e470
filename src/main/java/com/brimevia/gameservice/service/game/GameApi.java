package com.brimevia.gameservice.service.game;

import com.brimevia.gameservice.service.game.pojo.GameConfig;
import com.brimevia.gameservice.service.game.request.GameIdListRequest;
import com.brimevia.gameservice.service.game.request.SubGameRequest;
import com.brimevia.gameservice.service.game.response.BalanceRecordsResponse;
import com.brimevia.gameservice.service.game.response.OrdersResponse;
import com.brimevia.gameservice.service.game.response.PlayVideoChestResponse;

import e.b.f;
import e.b.o;
import e.b.s;
import e.b.u;

import java.util.Map;

interface GameApi {

  /**
   * 获取游戏配置
   * 支持批量
   */
  @o(a = "/game/{userId}")
  e.b_2<GameConfig> fetchGameConfig(@s(a = "userId") String userId,@e.b.a_2 GameIdListRequest request);

  /**
   * 上传视频奖励
   */
  @o(a = "/game/video_reward/{user_id}")
  e.b_2<PlayVideoChestResponse> reportVideoReward(@s (a = "user_id") String userId, @e.b.a_2 SubGameRequest request);

  /**
   * 获取金币记录
   */
  @f(a = "/balance/{user_id}")
  e.b_2<BalanceRecordsResponse> getBalance(@s(a = "user_id") String userId,@u Map<String, Object> params);

  @f(a = "/order/{user_id}")
  e.b_2<OrdersResponse> getOrders(@s(a = "user_id") String userId,@u Map<String,String> path);

}
