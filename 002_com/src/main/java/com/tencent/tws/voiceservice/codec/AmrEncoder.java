/*
 * Converts raw PCM audio into an AMR file by wrapping the source in Android's AmrInputStream,
 * writing the six-byte AMR file header, then copying the encoded bytes to the output file in 4 KB
 * chunks. The two overloads share this flow: one opens the PCM from a file path and reports
 * success as a boolean, the other takes an already-open stream and reports nothing to its caller.
 */
package com.tencent.tws.voiceservice.codec;

import android.media.AmrInputStream;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

//通过第三方编码器将pcm数据编码为amr数据
public class AmrEncoder {
	public static boolean pcm2Amr(String pcmPath,String amrPath){
		FileInputStream fis;
		try {
			fis = new FileInputStream(pcmPath);
			AmrInputStream amris = new AmrInputStream(fis);
            OutputStream os = new FileOutputStream(amrPath);
			int count;
			byte[] buf = new byte[1024 * 4];
	       
	        /*
	         * Each AMR file has a six byte header that identifies the file and defines its type: 
	         * 
	         * 0x23 0x21 0x41 0x4D 0x52 0x0A 
	            #    !   A   M   R  \n
	         */
	        os.write(0x23);
	        os.write(0x21);
	        os.write(0x41);
	        os.write(0x4D);
	        os.write(0x52);
	        os.write(0x0A);
	        // The header is written before any encoded byte so the file starts with the AMR magic;
	        // the loop ends when read returns -1 at end of stream, and also on a zero-byte read.
	        while ((count = amris.read(buf)) > 0) {
	        	
	            os.write(buf, 0, count);
	        }
	 
	        os.close();
	        amris.close();
	        
	        return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;

	}
	/**
	 * 从录音设备收到的PCM打包为AMR  格式音频。
	 * @param pcmStream
	 * @param amrPath
	 */
	public static void pcm2Amr(InputStream pcmStream,String amrPath){
		try {
			AmrInputStream amris = new AmrInputStream(pcmStream);
			OutputStream os = new FileOutputStream(amrPath);
			int count;
			byte[] buf = new byte[1024 * 4];
	        
	        os.write(0x23);
	        os.write(0x21);
	        os.write(0x41);
	        os.write(0x4D);
	        os.write(0x52);
	        os.write(0x0A);
	        while ((count = amris.read(buf)) > 0) {
	            os.write(buf, 0, count);
	        }
	 
	        os.close();
	        amris.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
