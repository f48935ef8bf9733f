package com.prilatix.mamatuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.prilatix.mamatuan.common.save.litepal.Area;
import com.prilatix.mamatuan.common.save.litepal.City;
import com.prilatix.mamatuan.common.save.litepal.Province;
import com.prilatix.mamatuan.common.save.litepal.SortProducts;
import com.prilatix.mamatuan.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

/** J1: the launcher's first run, its countdown and its seeding. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.server.stop();
	}

	@Test
	public void firstRunCountsDownToLoginAndSeedsTables() throws Exception {
		Activity splash = app.launch();
		assertEquals("3 跳过", ((TextView) splash.findViewById(R.id.tv_splash_tiaoguo)).getText().toString());

		Activity next = app.waitForNext(10000);

		assertTrue(next instanceof LoginActivity);
		assertTrue(splash.isFinishing());
		assertEquals(8, DataSupport.findAll(SortProducts.class).size());
		assertEquals(3, DataSupport.findAll(Province.class).size());
		assertEquals(5, DataSupport.findAll(City.class).size());
		assertEquals(10, DataSupport.findAll(Area.class).size());
	}
}
