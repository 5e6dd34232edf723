package com.bridetra.alone.ssp;

import com.bridetra.alone.ssp.listener.ViewClickListener;

/**
 * Base of the SDK's ad callbacks. It does nothing by itself; subclasses pass the events on.
 */
public class VideoClick implements ViewClickListener {
    @Override
    public void onClick(int type) {
    }

    @Override
    public void onFailed(int errorCode) {
    }

    @Override
    public void onSuccess(String bidId) {
    }
}
