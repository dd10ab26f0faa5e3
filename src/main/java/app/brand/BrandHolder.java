/*
 * Keeps a BrandRepository, stored under the BrandStore type, after passing it to xo.a_2.p together
 * with its name.
 */
package app.brand;

import domain.BrandStore;

import repository.BrandRepository;

/**
 * Holds the brand repository.
 */
public final class BrandHolder {
    public final BrandStore brandRepository;

    public BrandHolder(BrandRepository brandRepository) {
        xo.a_2.p(brandRepository, "brandRepository");
        this.brandRepository = brandRepository;
    }
}
