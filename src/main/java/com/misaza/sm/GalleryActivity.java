/*
 * Lets the Unity side pick or shoot a photo, crop it and receive it as a PNG file. onCreate reads
 * the type extra to start either the camera or the gallery picker. Either result is passed to
 * startPhotoZoom, which remembers the crop output file in uritempFile. When the crop returns,
 * onActivityResult decodes that file, writes it through SaveBitmap, tells the Unity object IronU
 * the file name and finishes. A cancelled step reports RESULT_CANCELED to Unity and also finishes.
 */
package com.misaza.sm;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GalleryActivity extends Activity
{
    private static final int GALLERY_REQUEST_CODE = 1;
    private static final int PHOTO_REQUEST_CODE = 2;
    private static final int ZOOM_REQUEST_CODE = 3; 
    /**
     * Request code of the crop step; its result is the one that yields the final image.
     */
    private static final int RESOULT_REQUEST_CODE = 4;
    public static final String DATA_URL = "/data/data/";
    /**
     * Height-to-width factor for the crop, read from the IAR extra; it scales aspectY and outputY
     * in startPhotoZoom.
     */
    private float mIAR = 1.0f;
    
    
    public static final String IMAGE_UNSPECIFIED = "image/*"; 
    /**
     * Used both as the saved PNG's name and as the string sent to Unity, so the two always match.
     */
    public static final String FILE_NAME = "SeletedImage.png"; 
    
	@Override
    protected void onCreate (Bundle savedInstanceState)
    {
    	if(mActivity!=null && !mActivity.equals(this))
    	{
    		this.finish();
    	}
    	else
    	{
    		mActivity = this;
    		super.onCreate(savedInstanceState);
    		ActivityRotationController erc = new ActivityRotationController (this);
    		erc.openActivityRotation();
    		this.setContentView(R.layout.main);
    		
    		// Only the exact strings OpenPhotos and OpenGallery start a flow; any other type
    		// leaves the activity open with nothing launched.
    		String type = this.getIntent().getStringExtra("type");
    		mIAR = this.getIntent().getFloatExtra("IAR", 1.0f);
    		if(type.equals("OpenPhotos")) 
    		{
    			this.OpenPhotos();
    		}
    		if(type.equals("OpenGallery")) 
    		{
    			this.OpenGallery();
    		}
   	    	
     	}
    }
     
    public void OpenPhotos()
  	{
  	     Intent iIntent = new Intent (MediaStore.ACTION_IMAGE_CAPTURE);
  	 
  		 try
  		 {
            // The camera writes the full-size shot to temp.jpg at the root of external storage,
            // and onActivityResult reads that same path back.
            iIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "/temp.jpg")));
             this.startActivityForResult(iIntent, PHOTO_REQUEST_CODE);
  		 }
  		 catch (ActivityNotFoundException exception)
  		 {
  		 }
  	}
   
    public void OpenGallery()
    {
    	try
    	{
    		Intent iIntent = new Intent(Intent.ACTION_PICK,null);  
    	    iIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);  
    	    // The picker result is handled under ZOOM_REQUEST_CODE, whose branch passes the chosen
    	    // image's uri straight to the crop step.
    	    this.startActivityForResult(iIntent, ZOOM_REQUEST_CODE);
    	 }
    	 catch (ActivityNotFoundException exception)
    	 {
    	   	Log.d("Unity", exception.getMessage());
    	 }
     }
    
    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data)
  	{
          // Any result code other than OK or CANCELED is ignored, and the activity stays open.
          if (RESULT_OK == resultCode)
          {
          	if (PHOTO_REQUEST_CODE == requestCode) 
  			{
  				this.finishActivity(PHOTO_REQUEST_CODE);
  				File iFile = new File (Environment.getExternalStorageDirectory() + "/temp.jpg");  
  				this.startPhotoZoom(Uri.fromFile(iFile));  
          	}           			
          	if (ZOOM_REQUEST_CODE == requestCode) 
  			{  
  				this.finishActivity(ZOOM_REQUEST_CODE);
  				Uri shotImageUri = data.getData();
  				this.startPhotoZoom(shotImageUri);
  			}	
          	if (RESOULT_REQUEST_CODE == requestCode)
          	{
          			try 
          			{  
                         // uritempFile must already hold the crop output path set by
                         // startPhotoZoom; the crop result intent itself is not read.
                         InputStream iStream = getContentResolver().openInputStream(uritempFile);
                         Bitmap iBitmap = BitmapFactory.decodeStream(iStream);  
                         try
                         {
                        	 iStream.close();
                         }
                         catch (IOException e)
                         {
                        	 e.printStackTrace();
                         }
                         // If decoding fails, the image is neither saved nor reported, but the
                         // activity still finishes.
                         if (null != iBitmap) 
                         {  
                             try 
                             {
                            	 this.SaveBitmap(iBitmap);
                            	 // Unity is told only after SaveBitmap returns; an IOException
                            	 // there skips the message.
                            	 UnityPlayer.UnitySendMessage("IronU", "OnMobileSeletedImage", FILE_NAME);
    						 } 
                             catch (IOException e) 
    						 {
    							e.printStackTrace();
    						 }
                         }
                         this.finishActivity(RESOULT_REQUEST_CODE);
                         this.finish();
                     }
                     catch (FileNotFoundException exception) 
                     {  
                         exception.printStackTrace();  
                         this.finishActivity(RESOULT_REQUEST_CODE);
                         this.finish();
                     }  
          	}
          		
          } 
          else if (resultCode == RESULT_CANCELED) 
          {
        	  UnityPlayer.UnitySendMessage("IronU", "OnJavaDebugLog", "RESULT_CANCELED");
        	  this.finishActivity(RESOULT_REQUEST_CODE);
        	  this.finish();
          }
  	}
     
     private Uri uritempFile = null;
     public void startPhotoZoom(Uri uri)
     {  
         Intent iIntent = new Intent ("com.android.camera.action.CROP");  
         iIntent.setDataAndType (uri, IMAGE_UNSPECIFIED);
         iIntent.putExtra("crop", "true");  
         iIntent.putExtra("aspectX", 10);
         // Aspect and output size scale the height by mIAR and truncate to int. For example, IAR
         // 1.25 gives an aspect of 10:12 and an output of 300x375.
         iIntent.putExtra("aspectY", (int)(10*mIAR));
         iIntent.putExtra("outputX", 300);
         iIntent.putExtra("outputY", (int)(300*mIAR));
         iIntent.putExtra("scale", true);
         iIntent.putExtra("scaleUpIfNeeded", true);//黑边
          
        File iFile = new File (Environment.getExternalStorageDirectory() + "/PhotoZoom.jpg");
         if (iFile.exists())
         {
        	 // Removes any earlier crop output so the file decoded afterwards comes from this
        	 // crop.
        	 iFile.delete();
         }
         uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + "PhotoZoom.jpg");
         iIntent.putExtra (MediaStore.EXTRA_OUTPUT, uritempFile);
         iIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
         this.startActivityForResult(iIntent, RESOULT_REQUEST_CODE);
     } 
     
     public void SaveBitmap(Bitmap iBitmap) throws IOException
     {
    	 // Saves into the app's external files directory, creating it when absent, and replaces
    	 // any earlier SeletedImage.png.
    	 String rootPath = Environment.getExternalStorageDirectory().toString() + "/Android/data/"+ this.getPackageName() + "/files";
 		 FileOutputStream outputStream = null; 
 		 try
 		 {
 			File inFile = new File(rootPath);
 			if(!inFile.exists()) 
 			{
 				inFile.mkdirs();
 			}
 			outputStream = new FileOutputStream(rootPath + "/" + FILE_NAME); 
 		 } 
 		 catch (FileNotFoundException e)
 		 {
 			e.printStackTrace(); 
 			// Only a failure to open the file reaches the caller; flush and close errors below are
 			// printed and swallowed.
 			throw e;
 		 }
 		 
 		 // PNG is lossless, so the quality value of 100 has no effect.
 		 iBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream); 
 		 try 
 		 {
 			 outputStream.flush (); 
 		 } 
 		 catch (IOException e)
 		 {
			e.printStackTrace();
 		 } 
 		 try
 		 {
 			 outputStream.close (); 
 		 } 
 		 catch (IOException e) 
 		 {
 			e.printStackTrace(); 
 		 }  
     } 
    
    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event)
  	{
          if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) 
          {
          }
  		// Every key, including back, falls through to the default handling.
  		return super.onKeyDown(keyCode, event);
  	}
    
    private Activity mActivity = null;
}
