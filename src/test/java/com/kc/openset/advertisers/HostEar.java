package com.kc.openset.advertisers;

import android.app.Activity;
import android.view.View;

import com.kc.openset.ad.base.bridge.BaseAdBridge;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The host's part in the format adapter tests: gives an adapter its values and hears its reports. */
class HostEar implements BaseAdBridge.ReportListener {
    final List<String> heard = new ArrayList<>();
    /** The views reported, in order; heard shows each as "(view)". */
    final List<View> views = new ArrayList<>();

    <T extends BaseAdBridge> T host(T adapter, String posId, Activity activity) {
        adapter.setPosId(posId);
        adapter.setActivity(activity);
        adapter.setReportListener(this);
        return adapter;
    }

    /** Runs the collector until it has cleared a fresh weak reference: what only weak references held is gone. */
    static void collectGarbage() {
        WeakReference<Object> probe = new WeakReference<>(new Object());
        while (probe.get() != null) {
            System.gc();
        }
    }

    @Override
    public void onReport(String report, Object... values) {
        if (values.length == 1 && values[0] instanceof View) {
            views.add((View) values[0]);
            heard.add(report + "(view)");
        } else {
            heard.add(values.length == 0 ? report : report + Arrays.asList(values));
        }
    }
}
