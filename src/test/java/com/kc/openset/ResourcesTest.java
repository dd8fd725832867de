package com.kc.openset;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void drawNativeLayoutInflatesWithEveryBoundView() {
        View view = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.oset_native_custom_ad_view, null);
        for (int id : new int[]{R.id.title_text_view, R.id.body_text_view, R.id.star_rating_view,
                R.id.advertiser_textView, R.id.icon_image_view, R.id.media_view_container,
                R.id.ad_options_view, R.id.cta_button}) {
            assertNotNull(view.findViewById(id));
        }
    }
}
