/*
 * Frame layout that inflates one child layout holding a download button and a progress area with a
 * bar and percentage text. Its setters switch between the two. setDownloadState picks which of the
 * two is shown and enabled, or hides the whole control. setProgress updates the bar and the text
 * together.
 */
package com.tencent.tws.phoneside.ota;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.tws.assistant.widget.TwsButton;
import com.tencent.tws.gdevicemanager.R;

public class OTAProgressButton extends FrameLayout {
	public TwsButton downloadButton;
	public TwsButton progressBar;
	protected ViewGroup progressContainer;
	protected ViewGroup progressLayout;
	protected TextView progressText;
	
	public OTAProgressButton(Context context) {
		this(context, null);
	}

	public OTAProgressButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Children cannot take focus, so the frame is the single focus target.
		this.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
		this.setFocusable(true);
		initViews(context);
	}
	
	private void initViews(Context context){
		progressContainer = (ViewGroup) inflate(getContext(),
				R.layout.ota_download_progress_layout, null);
		// The child is inflated with no root, so these params make it fill the frame.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.addView(progressContainer, lp);
		
		downloadButton  = (TwsButton) progressContainer.findViewById(R.id.rom_download_btn);
		progressLayout  =(ViewGroup) progressContainer.findViewById(R.id.rom_progress_layout);
		progressBar = (TwsButton) progressContainer.findViewById(R.id.rom_progress_bar);
		progressText = (TextView) progressContainer.findViewById(R.id.rom_progress_txt);
	}

	public void setProgress(int progress){
		progressBar.setProgress(progress);
		// No clamping: progress 42 gives bar value 42 and text "42%".
		progressText.setText(progress + "%");
	}
	
	public void setProgressBarEnabled(boolean enable){
		progressBar.setEnabled(enable);
	}
	
	public void setDownloadText(String text){
		downloadButton.setText(text);
	}
	
	public void setDownloadState(boolean downloadBtn_v,boolean progressBar_v){
		// When both flags are false, only the frame goes INVISIBLE. The children keep their last
		// enabled and visibility states until the next call with a true flag.
		if(downloadBtn_v == false && progressBar_v == false){
			this.setVisibility(View.INVISIBLE);
		}else{
			this.setVisibility(View.VISIBLE);
			downloadButton.setEnabled(downloadBtn_v);
			downloadButton.setVisibility(downloadBtn_v ? View.VISIBLE: View.INVISIBLE);
			progressLayout.setEnabled(progressBar_v);
			progressLayout.setVisibility(progressBar_v ? View.VISIBLE: View.INVISIBLE);
		}
	}

	public void setDownloadEnabled(boolean enable) {
			downloadButton.setEnabled(enable);
	}
}
