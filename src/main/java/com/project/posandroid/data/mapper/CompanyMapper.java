/*
 * Converts one company entity into the domain Company, turning each null string field into an
 * empty string. A null entity yields a Company that keeps its constructor defaults.
 */
package com.project.posandroid.data.mapper;

import com.project.posandroid.data.entity.CompanyEntity;
import com.project.posandroid.domain.model.Company;

public class CompanyMapper {

    /**
     * Checks each string field on its own, so one missing value does not affect the others; for
     * example, a null phone gives an empty phone while the name is still copied.
     */
    public static Company transformerCompanyMapper (CompanyEntity companyEntity) {
        Company company = new Company();
        if (companyEntity == null) {
            return company;
        }

        if (companyEntity.getCredential() != null) {
            company.setCredential(companyEntity.getCredential());
        } else {
            company.setCredential("");
        }

        if (companyEntity.getCompanyName() != null) {
            company.setCompanyName(companyEntity.getCompanyName());
        } else {
            company.setCompanyName("");
        }

        if (companyEntity.getAddress() != null) {
            company.setAddress(companyEntity.getAddress());
        } else {
            company.setAddress("");
        }

        if (companyEntity.getCompanyRzSocial() != null) {
            company.setCompanyRzSocial(companyEntity.getCompanyRzSocial());
        } else {
            company.setCompanyRzSocial("");
        }

        if (companyEntity.getRuc() != null) {
            company.setRuc(companyEntity.getRuc());
        } else {
            company.setRuc("");
        }

        if (companyEntity.getPhone() != null) {
            company.setPhone(companyEntity.getPhone());
        } else {
            company.setPhone("");
        }

        // taxIgv is copied without a null check or default, so whatever the entity holds passes
        // straight through.
        company.setTaxIgv(companyEntity.getTaxIgv());

        return company;
    }

}
