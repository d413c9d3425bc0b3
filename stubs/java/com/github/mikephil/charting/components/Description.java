// Stand-in for MPAndroidChart 3.0.x Description: the chart's description text part (not drawn by this stand-in).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
