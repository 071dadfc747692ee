/* Stand-in for Epson ePOS2's com.epson.epos2.discovery.Discovery (printer SDK, plain stand-in): there is no Epson device here, so a running discovery finds none. */
package com.epson.epos2.discovery;

import android.content.Context;

import com.epson.epos2.Epos2Exception;

public class Discovery {

    private static DiscoveryListener listener;

    private Discovery() {
    }

    public static synchronized void start(Context context, FilterOption filterOption, DiscoveryListener discoveryListener) throws Epos2Exception {
        listener = discoveryListener;
    }

    public static synchronized void stop() throws Epos2Exception {
        listener = null;
    }
}
