/*
 * Lets the user rotate, mirror and crop the shared bitmap Constant.image before effects are
 * applied. Each rotate or flip click replaces Constant.image with a transformed copy and gives it
 * to both the preview ImageView and the CropImage view, so the two show the same picture. Pressing
 * OK overwrites Constant.image with the crop view's result and opens EffectScreenActivity, which
 * reads that static field; nothing is passed in the Intent. A banner and a full-screen ad are
 * requested in onCreate, and the full-screen one is shown on back.
 */
package com.syvevex.photoeffect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ComfirmImageActivity extends Activity {
	 /**
	  * Type codes taken by flip(Bitmap, int); any other value makes it return null.
	  */
	 public static final int FLIP_HORIZONTAL = 1;
	 public static final int FLIP_VERTICAL = 2;

private ImageView image;
private Button button_OK,button_Rotate,button_FilpHorizontal,button_FilpVertical;

int degree=0;
Matrix matrix=new Matrix();
InterstitialAd interstitial;
private	AdView adView;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView; the platform rejects it once
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.comfirm_image);
		
	    
		
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(Constant.new_fullScreen);
		interstitial.loadAd(new AdRequest.Builder().build());

		// Banner
	  adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(Constant.newBannerID);
		adView.loadAd(new AdRequest.Builder().build());

		// Add the AdView to the view hierarchy. The view will have no size
		// until the ad is loaded.
		RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.comfirmrscreen_ads);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		adView.setLayoutParams(layoutParams);
		mainLayout.addView(adView);
		final CropImage cropImage=(CropImage)findViewById(R.id.cropimage);
		image=(ImageView)findViewById(R.id.user_comfirm_image);
	    // Constant.image must already hold a bitmap when this activity opens, since the rotate and
	    // flip handlers below call getWidth, getHeight and getConfig on it.
	    image.setImageBitmap(Constant.image);
	    
        Drawable d=new BitmapDrawable(getResources(),Constant.image);
	    cropImage.setDrawable(d,300,300);
	    button_OK=(Button)findViewById(R.id.ok_btn);
	    button_Rotate=(Button)findViewById(R.id.rotate_btn);
	    button_FilpHorizontal=(Button)findViewById(R.id.hfilp_btn);
	    button_FilpVertical=(Button)findViewById(R.id.vfilp_btn);
	    button_OK.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The crop view's result becomes the shared image that EffectScreenActivity shows
				// and processes; this activity is not finished, so going back returns to it.
				Constant.image = cropImage.getCropImage();
				Intent intent = new Intent(ComfirmImageActivity.this,EffectScreenActivity.class);
				 startActivity(intent);
			}
		});
	    button_Rotate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Starting from 0, the first click sets 90 and 90 maps to 90 again, so each click
				// turns the current bitmap a further quarter turn.
				if(degree==0){
					degree=90;
				}else if(degree==90){
					degree=90;

				}else if(degree==180){
					degree=90;

				}else if(degree==270){
					degree=0;

				}
				// matrix is a field: setRotate replaces what it held, so each click turns the
				// current image by degree alone.
				matrix.setRotate(degree);
				
				// Filtered rotation of the whole bitmap; a quarter turn swaps the sides, e.g.
				// 400x300 becomes 300x400.
				Constant.image=Bitmap.createBitmap(Constant.image, 0,0, Constant.image.getWidth(), Constant.image.getHeight(), matrix, true);
				image.setImageBitmap(Constant.image);
				 Drawable d=new BitmapDrawable(getResources(),Constant.image);
				    cropImage.setDrawable(d,300,300);
				    cropImage.invalidate();
				image.invalidate();
			}
		});
	    button_FilpHorizontal.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Mirrors the image left to right.
				Constant.image=flip(Constant.image,FLIP_HORIZONTAL);
				// copy with true returns a mutable bitmap in the same pixel config, so
				// Constant.image stays writable after the flip.
				Constant.image=Constant.image.copy(Constant.image.getConfig(), true);
			
				image.setImageBitmap(Constant.image);
				 Drawable d=new BitmapDrawable(getResources(),Constant.image);
				    cropImage.setDrawable(d,300,300);
				    cropImage.invalidate();
				image.invalidate();
			}
		});
	    button_FilpVertical.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Mirrors the image top to bottom.
				Constant.image=flip(Constant.image,FLIP_VERTICAL);
				Constant.image=Constant.image.copy(Constant.image.getConfig(), true);
				image.setImageBitmap(Constant.image);
			    Drawable d=new BitmapDrawable(getResources(),Constant.image);
				    cropImage.setDrawable(d,300,300);
				    cropImage.invalidate();
				image.invalidate();
			}
		});
	    
	
	}
	@Override
	public void onBackPressed() {
		// Shows the interstitial requested in onCreate, then leaves through the default back
		// handling.
		interstitial.show();
		super.onBackPressed();
	}

	
	  /**
	   * Mirrors src with a scale of -1 on one axis; createBitmap moves the result back to the
	   * origin, so the size is kept, e.g. 400x300 stays 400x300. Returns null for a type that is
	   * neither flag.
	   */
	  public static Bitmap flip(Bitmap src, int type) {
	        Matrix matrix = new Matrix();
	        Bitmap bitmap = null;
	        if (type == FLIP_HORIZONTAL) {
	            matrix.preScale(-1.0f, 1.0f);
	            bitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(),
	                    matrix, true);
	        } else if (type == FLIP_VERTICAL) {
	            matrix.preScale(1.0f, -1.0f);
	            bitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(),
	                    matrix, true);
	        }
	        return bitmap;
	    }
	  /**
	   * Returns a matrix that mirrors top to bottom; unlike flip(Bitmap, int) it makes no bitmap.
	   */
	  public static Matrix flip(Bitmap src) {
	        Matrix matrix = new Matrix();
	       
	            matrix.preScale(1.0f, -1.0f);
	           
	        
	        return matrix;
	    }
	  /**
	   * Like the method above, but the matrix mirrors left to right.
	   */
	  public static Matrix flipHorizontal(Bitmap src) {
	        Matrix matrix = new Matrix();
	       
	            matrix.preScale(-1.0f, 1.0f);
	           
	        
	        return matrix;
	    }

	   
	 
}
