package app.error

import errors.ApiError

/** The descriptor of this error in [area] (see [ErrorMapper.map]). */
fun ApiError.toErrorDescriptor(area: FeatureArea): ErrorDescriptor = ErrorMapper.map(this, area)
