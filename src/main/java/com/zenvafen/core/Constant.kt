/*
 * Gathers app-wide string constants: shared-preference keys, server base addresses, names of
 * backend service groups and a few fixed identifiers. All are compile-time consts, so callers
 * inline them. Changing a preference key's text makes values stored under the old key unreadable.
 */
package com.zenvafen.core

object Constant {
    const val TEMP_TIME = "temp_time"

    /**
     * Must match the FileProvider authority declared in the manifest, or building content URIs for
     * shared files fails.
     */
    const val FILE_PROVIDER = "com.zenvafen.base.fileProvider"

    const val SP_PROVE = "sp_prove"
    const val SP_WELCOME = "sp_welcome"
    const val SP_MONEY = "sp_money"
    const val SP_TOKEN = "sp_token"
    const val SP_LEVEL = "sp_level"
    const val SP_VIP_Authentication = "sp_vip_authentication"
    /**
     * Ends with a slash, so relative paths join beneath it rather than replacing its last segment.
     */
    const val BASE_URL = "https://api.charging-service.example/"

    const val LONGITUDE = "longitude"
    const val LATITUDE = "latitude"
    const val SP_NAME = "SP_NAME"
    const val SP_USERNAME = "sp_username"
    const val SP_PASSWORD = "sp_password"
    /**
     * The numeric suffix is part of the stored key, so changing it leaves earlier login state
     * under the old name.
     */
    const val SP_IS_LOGIN = "sp_is_login_27"
    const val SP_LOGIN_UUIDTOKEN = "UUIDTOKEN"
    const val SP_USER_ID = "sp_user_id_27"
    const val SP_CHARGE_NO = "sp_charge_no"

    const val SP_POLE_COMM = "sp_pole_comm"
    const val SP_NODE_INDEX = "sp_node_index"
    const val SP_GUN_INDEX = "sp_gun_index"
    const val SP_BASE_SYS_GUIDE_VERSION = "sp_base_sys_guide_ver_12" // app引导页版本
    const val SP_RECHARGE_ACTIVITY = "sp_recharge_activity"
    const val SP_USER_TYPE = "sp_user_type"//充电用户标签
    const val SP_ACTIVITY_ID = "sp_activity_id"//上次参与的充值活动

    const val Ordinary_user = "f944a9df72634249bbcb8cb73b0c9b86"//普通用户的标签
    const val HEAD_IMG = "sp_head_img" //用户头像

    const val IMG_URL = "https://img.charging-service.example/"

    const val INVOICE_APP_SERVICE = "invoiceAppService"
    const val PAY_SERVICE = "payService"
    const val INFO_SERVICE = "infoService"
    const val BASIC_SERVICE = "basicService"
    const val CHARGE_SERVICE = "chargeService"
    const val LOGIN_SERVICE = "loginService"
    const val NODE_STATE_SERVICE = "nodeStatService"
    const val CARD_POINT_SERVICE = "cardAndPointService"
    const val APP_USER_SERVICE = "appUserService"
    const val COUPON_SERVICE = "couponService"

    const val REFUND_SERVICE = "refundService"

    const val NODE_SERVICE = "nodeAndPoleService"
    const val APP_ID = "YOUR_WECHAT_APP_ID"

    const val MOBILE = "4001234567"
}
