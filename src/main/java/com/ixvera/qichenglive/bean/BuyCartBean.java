/*
 * Declares no fields or methods; it only marks a type as Serializable.
 */
package com.ixvera.qichenglive.bean;

import java.io.Serializable;

public class BuyCartBean implements Serializable {
}
