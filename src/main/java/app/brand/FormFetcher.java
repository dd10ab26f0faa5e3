/*
 * Passes a form request straight to BrandRepository.getForm with the same refresh flag, id, status
 * and continuation, and returns its result unchanged.
 */
package app.brand;

import app.chat.status.ChatStatus;

import domain.BrandStore;

import repository.BrandRepository;

/**
 * Fetches a form through the brand repository.
 */
public final class FormFetcher {
    public final BrandStore brandRepository;

    public FormFetcher(BrandRepository brandRepository) {
        xo.a_2.p(brandRepository, "brandRepository");
        this.brandRepository = brandRepository;
    }

    public final Object fetchForm(boolean forceRefresh, String downForId, ChatStatus appStatus, kotlin.coroutines.Continuation continuation) {
        // The cast back to BrandRepository holds because the constructor only accepts that type.
        return ((BrandRepository) brandRepository).getForm(forceRefresh, downForId, appStatus, continuation);
    }
}
