package com.tencent.tws.commonbusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tencent.tws.api.ApiVersionResult;
import com.tencent.tws.api.ITwsVersionService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TwsApiVersionServiceTest {

	@Test
	public void knownApisAreAnsweredWithTheirVersionAndOthersAsMissing() throws Exception {
		TwsApiVersionService service = Robolectric.buildService(TwsApiVersionService.class).create().get();
		ITwsVersionService api = ITwsVersionService.Stub.asInterface(
				service.onBind(new Intent("com.tencent.tws.commonbusiness.TwsApiVersionService")));

		ApiVersionResult passThrough = api.getTwsApiVersion("tws_passthrough_api");
		assertTrue(passThrough.apiExist());
		assertEquals(1L, passThrough.apiVersion());

		assertFalse(api.getTwsApiVersion("no_such_api").apiExist());
	}
}
