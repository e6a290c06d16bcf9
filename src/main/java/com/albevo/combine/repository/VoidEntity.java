package com.albevo.combine.repository;

/** The empty payload of a Combine server answer that carries no data (the reports). */
public class VoidEntity {
}
