// Stands in for the closed ad SDK (adsdk): the error an ad event carries.
package adsdk;

public class AdError {
}
