/*
 * Checks that a LoginSingleton kept by StorageFactory under "LOGIN" is persisted and comes back
 * after a simulated process restart, and that resetting it clears the stored login. start() calls
 * StorageFactory.init with auto-login on. restart() empties the static object map of the nested
 * StorageDistribution class by reflection and calls start() again, so the next getSingleton must
 * rebuild the singleton from storage. Every test calls start() before anything else.
 */
package com.neusoft.si.lib.lvrip.base.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.neusoft.si.lib.lvrip.base.config.StorageRunConfig;
import com.neusoft.si.lib.lvrip.base.storage.impl.AbsStorageFactory;
import com.neusoft.si.lib.lvrip.base.token.PAuthToken;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

/** The login singleton under "LOGIN", configured as MyApp does, across restarts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StorageFactoryTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private void start() {
		StorageFactory.init(app, StorageRunConfig.newBuilder().put("LOGIN", LoginSingleton.class)
				.withIsAutoLogin(true).build());
	}

	/** A new process: the in-memory models are gone, MyApp.onCreate runs init again. */
	private void restart() throws Exception {
		// The nested class is found by its binary name Outer$Inner; OBJECT_MAP is static, hence
		// get(null) below. Renaming either makes this throw.
		Field map = Class.forName(AbsStorageFactory.class.getName() + "$StorageDistribution").getDeclaredField("OBJECT_MAP");
		map.setAccessible(true);
		((Map<?, ?>) map.get(null)).clear();
		start();
	}

	private LoginSingleton singleton() {
		return StorageFactory.getFactory("LOGIN").getSingleton(app, LoginSingleton.class);
	}

	@Test
	public void loginSurvivesRestartAndResetClearsIt() throws Exception {
		start();
		LoginSingleton before = singleton();
		PAuthToken ptoken = new PAuthToken();
		ptoken.setAccountInfo(new PAuthToken.AccountInfoBean());
		ptoken.getAccountInfo().setAccount("user1");
		ptoken.setMenuInfo(new ArrayList<PAuthToken.MenuInfo>());
		before.setPtoken(ptoken);
		before.setpTokenStr("tok-1");
		before.setLogin(true);
		// Writes the changed singleton to storage so the restart below can reload it.
		StorageFactory.getFactory("LOGIN").persistSingleton(app, before);

		restart();
		LoginSingleton after = singleton();
		// A different instance holding the same values shows they came from storage, not from the
		// cleared cache.
		assertNotSame(before, after);
		assertTrue(after.isLogin());
		assertEquals("tok-1", after.getpTokenStr());
		assertEquals("user1", after.getPtoken().getAccountInfo().getAccount());

		// After reset the singleton is at its defaults both in memory and in storage, as the
		// second restart confirms.
		StorageFactory.getFactory("LOGIN").resetSingleton(app);
		LoginSingleton reset = singleton();
		assertFalse(reset.isLogin());
		assertNull(reset.getpTokenStr());
		restart();
		assertFalse(singleton().isLogin());
	}

	@Test
	public void restartWithoutLoginGivesTheDefault() throws Exception {
		// Nothing persisted: after a restart the singleton is still non-null and not logged in.
		start();
		restart();
		assertNotNull(singleton());
		assertFalse(singleton().isLogin());
	}
}
