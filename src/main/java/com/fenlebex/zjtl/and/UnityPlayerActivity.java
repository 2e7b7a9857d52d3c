/*
 * Adds nothing to UnityPlayerNativeActivity; it only provides that activity under this package.
 */
package com.fenlebex.zjtl.and;

public class UnityPlayerActivity extends UnityPlayerNativeActivity
{
}
