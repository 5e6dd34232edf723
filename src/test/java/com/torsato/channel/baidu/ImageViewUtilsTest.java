/*
 * Checks under Robolectric that tapping an ImageViewUtils whose id is the bd_iv_notice_close
 * resource first answers the login response kept in User, then runs the caller's listener while
 * isCreate is still true, and clears isCreate afterwards. The calls list records the order of both
 * callbacks.
 */
package com.torsato.channel.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.baidu.gamesdk.IResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The channel notice view. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewUtilsTest {

    @Test
    public void closingTheNoticeSignsInBeforeTheCallersListener() {
        Context context = RuntimeEnvironment.getApplication();
        final List<String> calls = new ArrayList<>();
        User.getInstance().setLoginIResponse(new IResponse<Void>() {
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                calls.add("login " + resultCode);
            }
        });
        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View v) {
                calls.add("listener " + ImageViewUtils.isCreate());
            }
        };

        ImageViewUtils close = new ImageViewUtils(context);
        // The id is looked up by name at run time, and only a view carrying it answers the login
        // response, as the second view shows.
        close.setId(context.getResources().getIdentifier("bd_iv_notice_close", "id", context.getPackageName()));
        close.setOnClickListener(listener);
        assertTrue(ImageViewUtils.isCreate());
        close.performClick();
        // The order shows the login response ran before the listener, and "listener true" shows
        // isCreate was still set during it.
        assertEquals(Arrays.asList("login 0", "listener true"), calls);
        assertFalse(ImageViewUtils.isCreate());

        // A cleared listener leaves taps with nothing to run.
        close.setOnClickListener(null);
        assertFalse(close.performClick());
        // Still two entries, because the tap ran neither callback.
        assertEquals(2, calls.size());

        // Any other view only runs the caller's listener.
        calls.clear();
        ImageViewUtils other = new ImageViewUtils(context);
        other.setOnClickListener(listener);
        other.performClick();
        // isCreate reads true again after the first click cleared it, so constructing a new view
        // sets it, and no login entry appears.
        assertEquals(Arrays.asList("listener true"), calls);
    }
}
