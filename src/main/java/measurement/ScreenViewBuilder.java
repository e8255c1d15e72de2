/*
 * Hit builder preset with hit type "screenview" under the "&t" key. Its ecommerce overrides only
 * delegate to HitBuilder and then return this builder, so chained calls stay on the same object.
 */
package measurement;

import com.google.android.gms.common.util.VisibleForTesting;

@VisibleForTesting
public class ScreenViewBuilder extends HitBuilder {
    public ScreenViewBuilder() {
        set("&t", "screenview");
    }

    @Override
    public final HitBuilder addProduct(ecommerce.Product aProduct) {
        super.addProduct(aProduct);
        return this;
    }

    @Override
    public final HitBuilder addPromotion(ecommerce.Promotion aPromotion) {
        super.addPromotion(aPromotion);
        return this;
    }

    @Override
    public final HitBuilder addImpression(ecommerce.Product product, String impressionList) {
        super.addImpression(product, impressionList);
        return this;
    }

    @Override
    public final HitBuilder setProductAction(ecommerce.ProductAction productAction) {
        super.setProductAction(productAction);
        return this;
    }
}
