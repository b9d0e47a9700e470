/*
 * Creates service objects by reflection and copies startup settings into shared singletons. create
 * fills a constructor cache on its first call with the no-argument constructors of three services.
 * For any other class it looks up the public no-argument constructor. init copies the fields of an
 * AppInitParam into AppInfo and DeviceUtils.
 */
package com.brimevia.gameservice.api;

import com.brimevia.gameservice.app.AppInfo;
import com.brimevia.gameservice.util.DeviceUtils;
import com.brimevia.gameservice.service.game.GameService;
import com.brimevia.gameservice.service.network.ApiClient;
import com.brimevia.gameservice.service.user.UserService;
import com.brimevia.gameservice.service.user.pojo.AppInitParam;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class ServiceLocator {

	/**
	 * Keyed by fully qualified class name and shared by every call to create.
	 */
	private static final Map<String, Constructor> constructorCache = new HashMap<String, Constructor>();
	
	@SuppressWarnings("unchecked")
	public static <T> T create(Class<T> clazz) {
		if (clazz == null) {
			return null;
		}
		
		// An empty cache is the only sign that registration has not run. If the first lookup
		// throws before any put, registration is tried again on the next call.
		if (constructorCache.isEmpty()) {
			registerServices();
		}
		
		try {
			String clazzName = clazz.getName();
			// Unregistered classes still work if they have a public no-argument constructor, but
			// that constructor is not cached, so it is looked up again on each call. Every
			// reflection failure returns null instead of throwing, so callers must check for null.
			Constructor constructor = constructorCache.containsKey(clazzName)
					? constructorCache.get(clazzName) : clazz.getConstructor();
			return (T) constructor.newInstance();
		} catch (NoSuchMethodException | InstantiationException | IllegalAccessException
				| IllegalArgumentException | InvocationTargetException e) {
			return null;
		}
	}

	@SuppressWarnings("rawtypes")
	private static void registerServices() {
		try {
			// The puts run in order, so a missing constructor skips registration of every service
			// after it.
			constructorCache.put(UserService.class.getName(), UserService.class.getConstructor());
			constructorCache.put(GameService.class.getName(), GameService.class.getConstructor());
			constructorCache.put(ApiClient.class.getName(), ApiClient.class.getConstructor());
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

	public static void init(AppInitParam param) {
		AppInfo.getInstance().setContext(param.getContext());
		AppInfo.getInstance().setServerAddress(param.getServerAddress());
		AppInfo.getInstance().setClientName(param.getClientName());
		AppInfo.getInstance().setVersionName(param.getVersionName());
		DeviceUtils.setContext(param.getContext());
	}
}
