/*
 * Holds two parallel groups of parameters, an A group and a B group, and carries them as one JCE
 * struct. Each group is one int type followed by seven floats. writeTo numbers the A group with
 * tags 0 to 7 and the B group with tags 8 to 15, and readFrom reads the same tags back into the
 * same fields, so any new field needs a fresh tag in both. equals, display and displaySimple walk
 * the sixteen fields in that same order, while clone copies them as they are.
 */
package norvaria;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RunDownLoadParam extends JceStruct implements Cloneable {
    /**
     * typeA and typeB open their groups at the first tag of each group, 0 and 8. A B field's tag
     * is therefore its A twin's tag plus 8; for example, sigma2A is at 7 and sigma2B at 15.
     */
    public int typeA = 0;
    /**
     * All floats start at 0.0f, which is also what readFrom keeps when a tag is missing from a
     * fresh instance.
     */
    public float aParamA = 0.0f;
    public float bParamA = 0.0f;
    public float cParamA = 0.0f;
    public float mu1A = 0.0f;
    public float mu2A = 0.0f;
    public float sigma1A = 0.0f;
    public float sigma2A = 0.0f;
    public int typeB = 0;
    public float aParamB = 0.0f;
    public float bParamB = 0.0f;
    public float cParamB = 0.0f;
    public float mu1B = 0.0f;
    public float mu2B = 0.0f;
    public float sigma1B = 0.0f;
    public float sigma2B = 0.0f;

    public String className() {
        return "norvaria.RunDownLoadParam";
    }

    public String fullClassName() {
        return "norvaria.RunDownLoadParam";
    }

    public RunDownLoadParam() {
    }

    /**
     * Arguments run in tag order, A group first. With sixteen positional values, swapping two
     * floats still compiles, so callers must follow this order exactly.
     */
    public RunDownLoadParam(int typeA, float aParamA, float bParamA, float cParamA, float mu1A, float mu2A, float sigma1A, float sigma2A, int typeB, float aParamB, float bParamB, float cParamB, float mu1B, float mu2B, float sigma1B, float sigma2B) {
        this.typeA = typeA;
        this.aParamA = aParamA;
        this.bParamA = bParamA;
        this.cParamA = cParamA;
        this.mu1A = mu1A;
        this.mu2A = mu2A;
        this.sigma1A = sigma1A;
        this.sigma2A = sigma2A;
        this.typeB = typeB;
        this.aParamB = aParamB;
        this.bParamB = bParamB;
        this.cParamB = cParamB;
        this.mu1B = mu1B;
        this.mu2B = mu2B;
        this.sigma1B = sigma1B;
        this.sigma2B = sigma2B;
    }

    public int getTypeA() {
        return typeA;
    }

    public void setTypeA(int typeA) {
        this.typeA = typeA;
    }

    /**
     * Accessor names capitalise the first letter of the field, so aParamA is reached through
     * getAParamA and setAParamA.
     */
    public float getAParamA() {
        return aParamA;
    }

    public void setAParamA(float aParamA) {
        this.aParamA = aParamA;
    }

    public float getBParamA() {
        return bParamA;
    }

    public void setBParamA(float bParamA) {
        this.bParamA = bParamA;
    }

    public float getCParamA() {
        return cParamA;
    }

    public void setCParamA(float cParamA) {
        this.cParamA = cParamA;
    }

    public float getMu1A() {
        return mu1A;
    }

    public void setMu1A(float mu1A) {
        this.mu1A = mu1A;
    }

    public float getMu2A() {
        return mu2A;
    }

    public void setMu2A(float mu2A) {
        this.mu2A = mu2A;
    }

    public float getSigma1A() {
        return sigma1A;
    }

    public void setSigma1A(float sigma1A) {
        this.sigma1A = sigma1A;
    }

    public float getSigma2A() {
        return sigma2A;
    }

    public void setSigma2A(float sigma2A) {
        this.sigma2A = sigma2A;
    }

    public int getTypeB() {
        return typeB;
    }

    public void setTypeB(int typeB) {
        this.typeB = typeB;
    }

    public float getAParamB() {
        return aParamB;
    }

    public void setAParamB(float aParamB) {
        this.aParamB = aParamB;
    }

    public float getBParamB() {
        return bParamB;
    }

    public void setBParamB(float bParamB) {
        this.bParamB = bParamB;
    }

    public float getCParamB() {
        return cParamB;
    }

    public void setCParamB(float cParamB) {
        this.cParamB = cParamB;
    }

    public float getMu1B() {
        return mu1B;
    }

    public void setMu1B(float mu1B) {
        this.mu1B = mu1B;
    }

    public float getMu2B() {
        return mu2B;
    }

    public void setMu2B(float mu2B) {
        this.mu2B = mu2B;
    }

    public float getSigma1B() {
        return sigma1B;
    }

    public void setSigma1B(float sigma1B) {
        this.sigma1B = sigma1B;
    }

    public float getSigma2B() {
        return sigma2B;
    }

    public void setSigma2B(float sigma2B) {
        this.sigma2B = sigma2B;
    }

    @Override
    public boolean equals(Object o) {
        // Null yields false; otherwise all sixteen fields are compared through JceUtil.equals,
        // stopping at the first one that differs, so a change to mu2B alone still makes two
        // instances unequal.
        if (o == null) return false;
        RunDownLoadParam t = (RunDownLoadParam) o;
        return (JceUtil.equals(this.typeA, t.typeA)
                && JceUtil.equals(this.aParamA, t.aParamA)
                && JceUtil.equals(this.bParamA, t.bParamA)
                && JceUtil.equals(this.cParamA, t.cParamA)
                && JceUtil.equals(this.mu1A, t.mu1A)
                && JceUtil.equals(this.mu2A, t.mu2A)
                && JceUtil.equals(this.sigma1A, t.sigma1A)
                && JceUtil.equals(this.sigma2A, t.sigma2A)
                && JceUtil.equals(this.typeB, t.typeB)
                && JceUtil.equals(this.aParamB, t.aParamB)
                && JceUtil.equals(this.bParamB, t.bParamB)
                && JceUtil.equals(this.cParamB, t.cParamB)
                && JceUtil.equals(this.mu1B, t.mu1B)
                && JceUtil.equals(this.mu2B, t.mu2B)
                && JceUtil.equals(this.sigma1B, t.sigma1B)
                && JceUtil.equals(this.sigma2B, t.sigma2B));
    }

    @Override
    public int hashCode() {
        // Every instance hashes to 0, so equal instances share a hash, and each call prints the
        // stack trace of an exception thrown and caught on the spot.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Object.clone copies all sixteen primitive fields, so the copy and the original can
            // then change independently.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The A group takes tags 0 to 7 in declaration order.
        _os.write(this.typeA, 0);
        _os.write(this.aParamA, 1);
        _os.write(this.bParamA, 2);
        _os.write(this.cParamA, 3);
        _os.write(this.mu1A, 4);
        _os.write(this.mu2A, 5);
        _os.write(this.sigma1A, 6);
        _os.write(this.sigma2A, 7);
        // The B group continues at tag 8 and repeats the A layout, so tag 8 plus n holds the B
        // twin of the field at tag n.
        _os.write(this.typeB, 8);
        _os.write(this.aParamB, 9);
        _os.write(this.bParamB, 10);
        _os.write(this.cParamB, 11);
        _os.write(this.mu1B, 12);
        _os.write(this.mu2B, 13);
        _os.write(this.sigma1B, 14);
        _os.write(this.sigma2B, 15);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each read passes the field's current value as the fallback and false as not required, so
        // a missing tag leaves that field as it was. The tags here must match writeTo one to one.
        this.typeA = _is.read(this.typeA, 0, false);
        this.aParamA = _is.read(this.aParamA, 1, false);
        this.bParamA = _is.read(this.bParamA, 2, false);
        this.cParamA = _is.read(this.cParamA, 3, false);
        this.mu1A = _is.read(this.mu1A, 4, false);
        this.mu2A = _is.read(this.mu2A, 5, false);
        this.sigma1A = _is.read(this.sigma1A, 6, false);
        this.sigma2A = _is.read(this.sigma2A, 7, false);
        // Reading the B group, tags 8 to 15, mirrors the A group above.
        this.typeB = _is.read(this.typeB, 8, false);
        this.aParamB = _is.read(this.aParamB, 9, false);
        this.bParamB = _is.read(this.bParamB, 10, false);
        this.cParamB = _is.read(this.cParamB, 11, false);
        this.mu1B = _is.read(this.mu1B, 12, false);
        this.mu2B = _is.read(this.mu2B, 13, false);
        this.sigma1B = _is.read(this.sigma1B, 14, false);
        this.sigma2B = _is.read(this.sigma2B, 15, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Each value is printed under its field name at the given indent level, in tag order.
        _ds.display(this.typeA, "typeA");
        _ds.display(this.aParamA, "aParamA");
        _ds.display(this.bParamA, "bParamA");
        _ds.display(this.cParamA, "cParamA");
        _ds.display(this.mu1A, "mu1A");
        _ds.display(this.mu2A, "mu2A");
        _ds.display(this.sigma1A, "sigma1A");
        _ds.display(this.sigma2A, "sigma2A");
        _ds.display(this.typeB, "typeB");
        _ds.display(this.aParamB, "aParamB");
        _ds.display(this.bParamB, "bParamB");
        _ds.display(this.cParamB, "cParamB");
        _ds.display(this.mu1B, "mu1B");
        _ds.display(this.mu2B, "mu2B");
        _ds.display(this.sigma1B, "sigma1B");
        _ds.display(this.sigma2B, "sigma2B");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Every call but the last passes true to ask for a separator after the value, so the
        // sixteen values form one line with no trailing separator.
        _ds.displaySimple(this.typeA, true);
        _ds.displaySimple(this.aParamA, true);
        _ds.displaySimple(this.bParamA, true);
        _ds.displaySimple(this.cParamA, true);
        _ds.displaySimple(this.mu1A, true);
        _ds.displaySimple(this.mu2A, true);
        _ds.displaySimple(this.sigma1A, true);
        _ds.displaySimple(this.sigma2A, true);
        _ds.displaySimple(this.typeB, true);
        _ds.displaySimple(this.aParamB, true);
        _ds.displaySimple(this.bParamB, true);
        _ds.displaySimple(this.cParamB, true);
        _ds.displaySimple(this.mu1B, true);
        _ds.displaySimple(this.mu2B, true);
        _ds.displaySimple(this.sigma1B, true);
        _ds.displaySimple(this.sigma2B, false);
    }

}
