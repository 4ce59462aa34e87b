/*
 * Shows the shared bitmap Constant.image, applies one of eighteen effects to it on request and
 * saves the latest result as a JPEG. A tap on an effect button goes through onClick, which turns
 * its view id into an effect number, and then imageProcess, which shows a spinner, runs the
 * matching Image_Process method on a new thread and stores the result in the field new_bitmap. The
 * worker then sends message 0 to a handler on the UI thread that puts new_bitmap in the ImageView.
 * The save icon opens a dialog whose OK button writes new_bitmap under a typed name into
 * Pictures/NegativePhotos. Back shows a full-screen ad from one of two ad libraries and finishes
 * the activity.
 */
package com.syvevex.photoeffect;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class EffectScreenActivity extends Activity implements View.OnClickListener {

	/**
	 * Created in onCreate and used from the worker threads that imageProcess starts.
	 */
	Image_Process image_Process=null;

	ImageButton button1,button2,button3,button4,button5,button6,button7,button8,button9,button10,button11,button12,button13,button14,button15,button16,button17,button18;
	ImageView image;
		
	private InterstitialAd interstitial;


	/**
	 * A new dialog for each imageProcess call; the worker thread dismisses it on success and on
	 * error.
	 */
	ProgressDialog progressDialog;
	Handler myHandler;
	/**
	 * Latest effect result: the worker thread writes it, the handler shows it and the save dialog
	 * writes it to disk. It stays null until an effect has finished, so saving before then only
	 * shows the failure toast.
	 */
	Bitmap new_bitmap=null;
	String path;

	
	
	
	private	AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.effect_screen);

		// Create an ad.
		interstitial = new InterstitialAd(EffectScreenActivity.this);
		interstitial.setAdUnitId(Constant.new_fullScreen);
		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().build();
		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);
		
			if(Constant.image!=null)
			{
				Log.v("Negative", "Constant.image Bitmap is not null...");
			}
			image_Process=new Image_Process();
			
			RelativeLayout addRelativeLayout=(RelativeLayout)findViewById(R.id.add);
			
			adView = new AdView(this);
			// SMART_BANNER sizes the banner to the screen width, unlike the fixed BANNER on the
			// confirm screen.
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(Constant.newBannerID);

			AdRequest adRequest1 = new AdRequest.Builder().build();

			// Start loading the ad in the background.
			adView.loadAd(adRequest1);

			
			// Add the AdView to the view hierarchy. The view will have no size
			// until the ad is loaded.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			adView.setLayoutParams(layoutParams);
			addRelativeLayout.addView(adView);
			
			
			button1=(ImageButton)findViewById(R.id.negative);
			button2=(ImageButton)findViewById(R.id.xray);
			button3=(ImageButton)findViewById(R.id.black_negative);
			
			button4=(ImageButton)findViewById(R.id.filter1);
			button5=(ImageButton)findViewById(R.id.filter2);
			button6=(ImageButton)findViewById(R.id.filter3);
			button7=(ImageButton)findViewById(R.id.filter4);
			button8=(ImageButton)findViewById(R.id.filter5);
			button9=(ImageButton)findViewById(R.id.filter6);
			button10=(ImageButton)findViewById(R.id.filter7);
			button11=(ImageButton)findViewById(R.id.filter8);
			button12=(ImageButton)findViewById(R.id.filter9);
			button13=(ImageButton)findViewById(R.id.filter10);
			button14=(ImageButton)findViewById(R.id.filter11);
			button15=(ImageButton)findViewById(R.id.filter12);
			button16=(ImageButton)findViewById(R.id.filter13);
			button17=(ImageButton)findViewById(R.id.filter14);
			button18=(ImageButton)findViewById(R.id.filter15);
				if(Constant.image==null)
				{
					Log.v("Negative", "source Bitmap is null...");
				}
			
			image=(ImageView)findViewById(R.id.image);
			image.setImageBitmap(Constant.image);
	
	
			// All eighteen effect buttons share this activity's onClick, which tells them apart by
			// view id.
			button1.setOnClickListener(this);
			button2.setOnClickListener(this);
			button3.setOnClickListener(this);
			
			button4.setOnClickListener(this);
			button5.setOnClickListener(this);
			button6.setOnClickListener(this);
			button7.setOnClickListener(this);
			button8.setOnClickListener(this);
			button9.setOnClickListener(this);
			button10.setOnClickListener(this);
			button11.setOnClickListener(this);
			button12.setOnClickListener(this);
			button13.setOnClickListener(this);
			button14.setOnClickListener(this);
			button15.setOnClickListener(this);
			button16.setOnClickListener(this);
			button17.setOnClickListener(this);
			button18.setOnClickListener(this);
			
			ImageView saveImageButton=(ImageView)findViewById(R.id.save);
			// The save icon only opens the naming dialog; the file is written by the dialog's OK
			// button.
			saveImageButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					showInputDialog();
					
				}
			});

	}
	
protected void showInputDialog() {
		
		LayoutInflater layoutInflater = LayoutInflater.from(EffectScreenActivity.this);
		View promptView = layoutInflater.inflate(R.layout.input_dialog, null);
		// The builder is made not cancelable below, so the dialog closes only through OK or
		// Cancel, not through the back key or a touch outside it.
		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(EffectScreenActivity.this);
		alertDialogBuilder.setView(promptView);

		final TextView textView=(TextView)promptView.findViewById(R.id.textView);
		final EditText editText = (EditText) promptView.findViewById(R.id.edittext);
		
		// The folder is created as the dialog opens so its path can be shown in the text view; the
		// OK handler checks for it again before writing.
		String extStorageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        final File folder = new File(extStorageDirectory+"/NegativePhotos");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        textView.setText("File Saved in at location "+folder.getAbsolutePath());
		// setup a dialog window
		alertDialogBuilder.setCancelable(false)
			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {

					
					
					try {
						String extStorageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
						
						// Without an effect result there is nothing to write, so no file is made.
						if (extStorageDirectory == null || new_bitmap == null) {
							throw new Exception("Error ");
						} else {
							File folder = new File(extStorageDirectory+"/NegativePhotos");
					        if (!folder.exists()) {
					            folder.mkdirs();
					        }
							// The typed text plus .jpg is the file name, e.g. holiday gives
							// Pictures/NegativePhotos/holiday.jpg. An existing file of that name
							// is overwritten, since FileOutputStream truncates it.
							File myfile = new File(folder, editText.getText()+ ".jpg");
							if (!myfile.exists())
	                            myfile.createNewFile();
							// 90 is the quality on JPEG's 0-100 scale. The stream is closed even when
							// writing fails, and the toast appears only after it is flushed and closed.
							try (OutputStream outStream = new FileOutputStream(myfile)) {
							    new_bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
							    outStream.flush();
							}
						    Toast.makeText(EffectScreenActivity.this, "Image Saved in "+folder+"/"+editText.getText()+".jpg",Toast.LENGTH_SHORT).show();
	
						}

					} catch (Exception e) {
						// Any failure here is logged and told to the user: no effect result, missing
						// storage, an unusable name or an IO error.
						e.printStackTrace();
						Toast.makeText(EffectScreenActivity.this, "Image not saved", Toast.LENGTH_SHORT).show();
					}
					
					
					
					
				}
			})
			.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					// Closes without writing anything; the folder made when the dialog opened is
					// left in place.
					dialog.cancel();
				}
			});

		// create an alert dialog
		AlertDialog alert = alertDialogBuilder.create();
		alert.show();
	}
	@Override
	public void onBackPressed() {
		// If the MobileCore interstitial is ready it is shown, and the activity finishes only when
		// its callback confirms; otherwise the Google interstitial from onCreate is shown and the
		// activity finishes at once.
		if (MobileCore.isReady(MobileCore.AD_UNITS.INTERSTITIAL,
				MobileCore.AD_UNIT_TRIGGER.MAIN_MENU)) {

			MobileCore.showInterstitial(this, MobileCore.AD_UNIT_TRIGGER.MAIN_MENU,
					new CallbackResponse()
					{

						@Override
						public void onConfirmation(
								MobileCore.AD_UNIT_TRIGGER trigger, CallbackResponse.TYPE type) {
							EffectScreenActivity.this
									.finish();
						}
					});
		} else {
			interstitial.show();
			EffectScreenActivity.this.finish();
		}
	}

	@Override
	protected void onResume() {

		// Asks MobileCore for an interstitial each time the screen comes to the front, so
		// onBackPressed can check whether one is ready.
		MobileCore.loadAdUnit(MobileCore.AD_UNITS.INTERSTITIAL,
				MobileCore.AD_UNIT_TRIGGER.MAIN_MENU);
		super.onResume();
	}

	
	@Override
	public void onClick(View v) {
		// Maps each button id to an effect number, e.g. filter4 gives 6; ids not listed do
		// nothing.
		switch (v.getId())
		{

		case R.id.negative:
			imageProcess(0);
			break;

		case R.id.xray:
			imageProcess(1);
			break;

		case R.id.black_negative:
			imageProcess(2);
			break;
		case R.id.filter1:
			imageProcess(3);
			break;
		case R.id.filter2:
			imageProcess(4);
			break;
		case R.id.filter3:
			imageProcess(5);
			break;
		case R.id.filter4:
			imageProcess(6);
			break;
		case R.id.filter5:
			imageProcess(7);
			break;
		case R.id.filter6:
			imageProcess(8);
			break;
		case R.id.filter7:
			imageProcess(9);
			break;
		case R.id.filter8:
			imageProcess(10);
			break;
		case R.id.filter9:
			imageProcess(11);
			break;
		case R.id.filter10:
			imageProcess(12);
			break;
		case R.id.filter11:
			imageProcess(13);
			break;
		case R.id.filter12:
			imageProcess(14);
			break;
		case R.id.filter13:
			imageProcess(15);
			break;
		case R.id.filter14:
			imageProcess(16);
			break;
		case R.id.filter15:
			imageProcess(17);
			break;
			
		
	

		}
	}

	/**
	 * Runs effect effect_no on Constant.image off the UI thread and shows the result. Numbers 0 to
	 * 2 pick the named effects, 3 to 16 pick negative_filter index effect_no minus 3 (e.g. 6 gives
	 * 3), and 17 gives index 15. A number that matches no branch leaves new_bitmap as it was, and
	 * that older result is still sent to the view.
	 */
	public void imageProcess(final int effect_no){
		
		if(Constant.image!=null)
		{
			// The handler is created on the UI thread, so handleMessage runs there and may touch
			// the ImageView. It is replaced on every call, before the worker
			// thread that sends to it starts.
			myHandler = new Handler() {
				public void handleMessage(Message msg) { 
					// Only what 0, sent after an effect finishes without an exception, updates the
					// view.
					if(msg.what==0)
					{
						Log.v("Negative", "complete");
						image.setImageBitmap(new_bitmap);
					}
				
				}
			};

			// Only failures while creating or showing the dialog or starting the thread reach the
			// outer catch; errors inside the effect are caught in the thread.
			try{
				progressDialog = new ProgressDialog(EffectScreenActivity.this);
				progressDialog.setMessage("Processing...");
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.show();
				// The effect runs here, off the UI thread, while the spinner shows.
				new Thread(){
					public void run(){
						// Looper.loop() at the end delivers what is queued and returns, since the
						// looper is told to quit just before it, so the thread ends.
						Looper.prepare(); //For Preparing Message Pool for the child Thread
						try{
							
							
							
							Log.v("Negative", "effect NO: "+effect_no);
							// Every effect takes Constant.image as its input, never the previous
							// result, so applying one effect after another does not stack them.
							if(effect_no==0)		new_bitmap=image_Process.Negative(Constant.image);

							else if(effect_no==1)	new_bitmap=image_Process.X_ray(Constant.image);

							else if(effect_no==2)	new_bitmap=image_Process.BlackWhiteNegative(Constant.image);
							else if(effect_no==3)	new_bitmap=image_Process.negative_filter(Constant.image, 0);
							else if(effect_no==4)	new_bitmap=image_Process.negative_filter(Constant.image, 1);
							else if(effect_no==5)	new_bitmap=image_Process.negative_filter(Constant.image, 2);
							else if(effect_no==6)	new_bitmap=image_Process.negative_filter(Constant.image, 3);
							else if(effect_no==7)	new_bitmap=image_Process.negative_filter(Constant.image, 4);
							else if(effect_no==8)	new_bitmap=image_Process.negative_filter(Constant.image, 5);
							else if(effect_no==9)	new_bitmap=image_Process.negative_filter(Constant.image, 6);
							else if(effect_no==10)  new_bitmap=image_Process.negative_filter(Constant.image, 7);
							else if(effect_no==11)  new_bitmap=image_Process.negative_filter(Constant.image, 8);
							else if(effect_no==12)  new_bitmap=image_Process.negative_filter(Constant.image, 9);
							else if(effect_no==13)  new_bitmap=image_Process.negative_filter(Constant.image, 10);
							else if(effect_no==14)  new_bitmap=image_Process.negative_filter(Constant.image, 11);
							else if(effect_no==15)  new_bitmap=image_Process.negative_filter(Constant.image, 12);
							else if(effect_no==16)  new_bitmap=image_Process.negative_filter(Constant.image, 13);
							else if(effect_no==17)  new_bitmap=image_Process.negative_filter(Constant.image, 15);
							else if(effect_no==18)	new_bitmap=Constant.image;

							// Message 0 tells myHandler to show new_bitmap on the UI thread.
							progressDialog.dismiss();
							myHandler.sendEmptyMessage(0);
						}catch(Exception e){
							// On failure the spinner goes away but no message is sent, so the
							// previous picture stays on screen.
							Log.v("Negative", "Error");
							progressDialog.dismiss();
						}
						Looper.myLooper().quitSafely();
						Looper.loop(); //Loop in the message queue
					}
				}.start();
			}catch(Exception e){
				Log.v("Negative", "Exception: "+e.getMessage());
			}

		}
		else
		{
			Log.v("Negative", "new Bitmap null");
			// Without a source image no effect runs; the view shows the last result, or is cleared
			// if no effect has finished yet.
			image.setImageBitmap(new_bitmap);
		}
	
	}

	}
