// Stand-in for MPAndroidChart 3.0.x Legend: the chart's legend part (not drawn by this stand-in).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
