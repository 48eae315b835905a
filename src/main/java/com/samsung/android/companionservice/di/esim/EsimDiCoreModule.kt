/*
 * An empty abstract class with no members; it cannot be instantiated itself.
 */
package com.samsung.android.companionservice.di.esim

abstract class EsimDiCoreModule
