/*
 * Shifts a latitude/longitude pair by perturbing its polar radius and angle with small sine and
 * cosine terms, then adding fixed offsets.
 */
package com.syvitix.tdxUtil;

public class BaiduGPSCorrect {
    private static final double x_pi = Math.PI * 3000d / 180d;

    /**
     * 百度地图加密算法
     */
    public static double[] bd_encrypt(double gg_lat, double gg_lon) {

        // Longitude acts as the x axis and latitude as the y axis, so theta is measured from the
        // longitude axis.
        double x = gg_lon, y = gg_lat;

        double z = Math.sqrt(x * x + y * y) + 0.00002d * Math.sin(y * x_pi);

        double theta = Math.atan2(y, x) + 0.000003d * Math.cos(x * x_pi);

        double bd_lon = z * Math.cos(theta) + 0.0065d;

        double bd_lat = z * Math.sin(theta) + 0.006d;

        return new double[]{bd_lat, bd_lon};
    }
}
