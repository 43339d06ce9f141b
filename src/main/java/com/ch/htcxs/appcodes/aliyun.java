/*
 * Declares an empty public class with no fields or methods.
 */
package com.ch.htcxs.appcodes;

public class aliyun {

}
