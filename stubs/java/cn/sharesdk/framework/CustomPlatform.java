// Stand-in for ShareSDK's base of an app-defined platform (cn.sharesdk.framework.CustomPlatform).
package cn.sharesdk.framework;

public abstract class CustomPlatform extends Platform {
}
