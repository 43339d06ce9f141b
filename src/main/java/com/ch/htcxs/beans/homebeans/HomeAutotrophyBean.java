/*
 * Declares an empty class, so its instances carry no fields or behaviour.
 */
package com.ch.htcxs.beans.homebeans;

public class HomeAutotrophyBean {
}
