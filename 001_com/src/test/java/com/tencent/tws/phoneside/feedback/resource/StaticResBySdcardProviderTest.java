package com.tencent.tws.phoneside.feedback.resource;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/** In development mode the web app's static files come from a folder on the sdcard, and only from it. */
public class StaticResBySdcardProviderTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private static void write(File file, String text) throws Exception {
		FileOutputStream out = new FileOutputStream(file);
		out.write(text.getBytes("UTF-8"));
		out.close();
	}

	@Test(expected = FileNotFoundException.class)
	public void servesTheRootFolderOnly() throws Exception {
		File root = dir.newFolder("feedback");
		write(new File(root, "a.js"), "a");
		write(dir.newFile("b.js"), "b");
		StaticResBySdcardProvider provider = new StaticResBySdcardProvider(root.getPath());

		assertEquals('a', provider.getStaticResInputStream("/a.js").read());
		provider.getStaticResInputStream("/../b.js");
	}
}
