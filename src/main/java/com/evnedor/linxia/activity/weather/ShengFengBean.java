package com.evnedor.linxia.activity.weather;

/**
 * A provincial capital (shenghui.txt); the same name and code as CityBean.
 */
public class ShengFengBean extends CityBean {
}
