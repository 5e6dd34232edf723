/*
 * ImageView that keeps a static created flag and wraps any non-null click listener. On click it
 * looks up the id resource bd_iv_notice_close by name, and if this view has that id it calls
 * BDGameSDK.login with User.getInstance().getLoginIResponse() before running the wrapped listener,
 * then clears the flag.
 */
package com.torsato.channel.baidu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.baidu.gamesdk.BDGameSDK;

public class ImageViewUtils extends ImageView {
    /**
     * Static, so one flag is shared by all instances: any constructor or setOnClickListener call
     * sets it, and any wrapped click clears it.
     */
    static boolean created = false;
    public ImageViewUtils(Context p_Context) 
    {
    	
        super(p_Context);
        created = true;
    }

    public ImageViewUtils(Context p_Context, AttributeSet p_AttributeSet) 
    {
    	
        super(p_Context, p_AttributeSet);
       created = true;
    }

    public ImageViewUtils(Context p_Context, AttributeSet p_AttributeSet, int p_DefStyle)
    {
    	
        super(p_Context, p_AttributeSet, p_DefStyle);
        created = true;
    }

    public static boolean isCreate()
    {
    	return created;
    	
    }
	@Override
	public void setOnClickListener(final OnClickListener l) 
	{
		created = true;
		// A null listener clears the handler without wrapping, so no login call can follow.
		if (l == null) {
			super.setOnClickListener(null);
			return;
		}
		super.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// getIdentifier returns 0 when no such resource exists, so a view with the default
				// View.NO_ID of -1 does not match.
				int id = getContext().getResources().getIdentifier("bd_iv_notice_close", "id", getContext().getPackageName());
				if (getId() == id) {
					BDGameSDK.login(User.getInstance().getLoginIResponse());
				}
				l.onClick(v);
				
				created = false;
			}
		});
	}
	
}
