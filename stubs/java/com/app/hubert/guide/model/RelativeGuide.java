// Stand-in for NewbieGuide 2.x RelativeGuide (only passed as null by the app).
package com.app.hubert.guide.model;

public class RelativeGuide {
}
