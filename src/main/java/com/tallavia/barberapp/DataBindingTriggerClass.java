/*
 * Empty class with no members; nothing shown here refers to it.
 */
package com.tallavia.barberapp;

public class DataBindingTriggerClass {}
