/*
 * Client-side facade for the game endpoints. The constructor builds a Retrofit proxy of GameApi on
 * the shared OkHttp client, using the server address from AppInfo. Each method turns its arguments
 * into a request body or query map, then hands the resulting Call and the callback to enqueue from
 * ApiRequest. Converters are tried in order: scalars first for plain string and primitive types,
 * then Gson for the rest.
 */
package com.brimevia.gameservice.service.game;

import com.brimevia.gameservice.api.ApiRequest;
import com.brimevia.gameservice.api.ResultCallback;
import com.brimevia.gameservice.app.AppInfo;
import com.brimevia.gameservice.util.StringUtils;
import com.brimevia.gameservice.net.HttpClientProvider;
import com.brimevia.gameservice.service.game.pojo.GameConfig;
import com.brimevia.gameservice.service.game.request.GameIdListRequest;
import com.brimevia.gameservice.service.game.request.SubGameRequest;
import com.brimevia.gameservice.service.game.response.BalanceRecordsResponse;
import com.brimevia.gameservice.service.game.response.OrdersResponse;
import com.brimevia.gameservice.service.game.response.PlayVideoChestResponse;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameService extends ApiRequest {

  private GameApi gameApi;

  public GameService() {
    // Needs the server address in AppInfo set first; Retrofit rejects a null or malformed base
    // URL.
    gameApi = new Retrofit.Builder()
        .baseUrl(AppInfo.getInstance().getServerAddress())
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .client(HttpClientProvider.getClient())
        .build()
        .create(GameApi.class);
  }

  /**
   * 请求游戏配置
   * @param userId 用户Id
   * @param idList 游戏Id 列表
   * @param callback 返回成功或者失败的监听
   */
  public void fetchGameConfig(String userId, List<String> idList, ResultCallback<GameConfig> callback){
    // The id list becomes one comma string, e.g. ["a", null, "b"] gives "a,,b" because null items
    // are skipped but the separator stays; a null list gives null.
    GameIdListRequest request = new GameIdListRequest(StringUtils.join(idList,","));
    enqueue(gameApi.fetchGameConfig(userId,request),callback);
  }

  /**
   * 上报视频广告奖励
   * @param userId 用户id
   * @param gameId 游戏配置ID
   * @param callback 成功或者失败的监听
   */
  public void reportVideoReward(String userId, String gameId, ResultCallback<PlayVideoChestResponse> callback){
    SubGameRequest request = new SubGameRequest("play_game", gameId);
    enqueue(gameApi.reportVideoReward(userId,request),callback);
  }

  /**
   * 获取流水记录
   * @param userId 用户id
   * @param limit 每页多少条
   * @param offset 偏移量, 大于0时才上传
   * @param callback 成功或者失败的监听
   */
  public void getBalance(String userId,int limit,long offset,ResultCallback<BalanceRecordsResponse> callback){
    Map<String, Object> params = new HashMap<>();
    params.put("count", limit);
    // Zero and negative offsets are left out, so the server then sees only count.
    if (offset > 0) {
      params.put("offset", offset);
    }
    this.enqueue(gameApi.getBalance(userId,params),callback);
  }

  /**
   * 获取订单
   * @param userId 用户id
   * @param pageOffset 偏移量, 不为0时才上传
   * @param count 每页多少
   * @param callback 成功或则失败监听
   */
  public void getOrders(String userId,int count, long pageOffset,ResultCallback<OrdersResponse> callback){
    Map<String, String> params = new HashMap<>();
    params.put("count", String.valueOf(count));
    // Unlike getBalance, a negative offset is still sent, e.g. -5 yields offset=-5; only zero is
    // left out.
    if (pageOffset != 0) {
      params.put("offset", String.valueOf(pageOffset));
    }
    enqueue(gameApi.getOrders(userId,params),callback);
  }
}
