/*
 * Stand-in for the AppLovin MAX SDK (see AppLovinSdk).
 */
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
