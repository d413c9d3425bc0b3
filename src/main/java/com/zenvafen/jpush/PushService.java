/*
 * Empty JCommonService subclass that gives the JPush SDK a service declared under this app.
 */
package com.zenvafen.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
