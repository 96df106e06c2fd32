package com.solraren.core.util
