package com.tencent.tws.phoneside.utils;

import static org.junit.Assert.assertEquals;

import android.util.Pair;

import com.tencent.tws.util.Const;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A watchface apk is unpacked under the app's folder and its config gives the name and preview. */
@RunWith(RobolectricTestRunner.class)
public class WatchfaceApkUtilTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void previewComesFromTheUnpackedConfig() throws Exception {
		File apk = tmp.newFile("dial.apk");
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
		zip.putNextEntry(new ZipEntry("assets/watchface/watchfaceConfig.xml"));
		zip.write("<watchface><name> Dial </name><preview>p.png</preview></watchface>".getBytes("UTF-8"));
		zip.closeEntry();
		zip.close();

		Pair<String, String> preview = WatchfaceApkUtil.getPreviewPath(apk.getPath());
		assertEquals("Dial", preview.first);
		assertEquals(Const.TWS_FILE_DIR + "dial" + File.separator + "p.png", preview.second);
	}
}
