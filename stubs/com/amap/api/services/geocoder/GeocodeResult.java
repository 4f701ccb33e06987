// Stand-in for AMap search (com.amap.api.services.geocoder): the answer to a geocoding question (none are asked here).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
