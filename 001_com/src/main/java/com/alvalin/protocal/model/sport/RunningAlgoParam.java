package com.alvalin.protocal.model.sport;

/**
 * Coefficients of the band's running algorithm, as written by write_run_algo_param.
 */
public class RunningAlgoParam {
    private float sigma1;
    private float sigma2;
    private float mu1;
    private float mu2;
    private float c;
    private float b;
    private float a;

    public float getSigma1() {
        return sigma1;
    }

    public float getSigma2() {
        return sigma2;
    }

    public float getMu1() {
        return mu1;
    }

    public float getMu2() {
        return mu2;
    }

    public float getC() {
        return c;
    }

    public float getB() {
        return b;
    }

    public float getA() {
        return a;
    }
}
