// Stand-in for MPAndroidChart 3.0.x ViewPortHandler: handed to value formatters; this stand-in has no zoom state.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
